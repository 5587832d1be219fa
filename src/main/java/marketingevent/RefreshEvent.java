package marketingevent;



/** Asks the campaign form to look the goods up again. */
public class RefreshEvent {

}
