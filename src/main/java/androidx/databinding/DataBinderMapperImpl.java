package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil loads by this name: it merges the mappers
 * of the app's two resource packages (com.belronex.passengerapp's and com.belronex.booking's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belronex.passengerapp.DataBinderMapperImpl());
        addMapper(new com.belronex.booking.DataBinderMapperImpl());
    }
}
