/*
 * Plain static int with no guard; nothing here limits it to 0 or 1.
 */
package state;

/**
 * Which cart the POS works on: 0 sale, 1 return. Set to 1 before the return screen opens and back
 * to 0 once a sale cart is initialised.
 */
public class SaleModeState {
    public static int mode = 0;
}
