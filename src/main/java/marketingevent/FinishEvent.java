package marketingevent;



/** Asks the campaign screens of a flow to close. */
public class FinishEvent {

}
