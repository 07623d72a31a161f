package c2;

/**
 * The listener type that app.bottomsheet.SettleFlagHolder stands for; it calls no member of it.
 */
public interface SheetListener {
}
