// Stand-in for the IM SDK's chat contact record (the chat socket core is not available).
package imcontact;

import dao.ContactInfo;

public class ChatContact extends ContactInfo {
}
