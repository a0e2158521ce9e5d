package fu;

/**
 * The compiled name of javax.inject.Provider, under which the first commit's provider factories
 * (di.modules.*) are declared.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
