package com.quarinex.component.share;

/** Posted on the event bus when a share went through and its panel closed. */
public class ShareFinish {
}
