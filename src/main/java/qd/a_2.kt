// Hand-on: R8's name of the chat thread's input state (ChatThreadScreen's `input`): the conversation's callbacks.
package qd

typealias a_2 = app.chat.state.ChatConversationCallbacks
