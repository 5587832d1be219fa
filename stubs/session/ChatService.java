// Stand-in for the IM SDK's chat data service type (the chat socket core is not available): the
// store a chat screen reads and writes its thread through.
package session;

public interface ChatService {
}
