package com.daldenia.onlineops.model;

/** A live row (the live tab shows fixed text, it reads nothing of it). */
public class OnlineOpsLiveModel {
}
