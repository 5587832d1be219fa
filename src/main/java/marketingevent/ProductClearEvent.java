package marketingevent;



/** The chosen product was dropped. */
public class ProductClearEvent {

}
