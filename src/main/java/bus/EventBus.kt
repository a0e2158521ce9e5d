package bus

/** The app's event bus as a screen model's base takes it (the voucher screen posts nothing on it). */
interface EventBus
