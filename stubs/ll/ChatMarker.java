// Stand-in for the IM SDK's marker of chat-list hosts (the chat socket core is not available):
// a notice card shown inside a chat list sizes itself by that list; others fill the row width.
package ll;

public interface ChatMarker {
}
