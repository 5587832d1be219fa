package com.quarinex.kidim.bi.groupchat.event;

/** A group's picture changed: the conversation list reloads. */
public class KWGroupChatAvatarChangeEvent {

}
