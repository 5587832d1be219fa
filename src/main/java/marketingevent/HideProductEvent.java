package marketingevent;



/** Hides the product section of a campaign form. */
public class HideProductEvent {

}
