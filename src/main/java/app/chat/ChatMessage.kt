// A chat conversation's message as ChatConversation names it: ChatMessagesLoader fills it with ChatHistoryMessage.
package app.chat

typealias ChatMessage = ChatHistoryMessage
