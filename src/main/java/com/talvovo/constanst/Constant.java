/*
 * Holds shared string constants used as keys: special list usernames, an account-removed value,
 * and message attributes marking voice or video calls.
 */
package com.talvovo.constanst;

public class Constant {

	// 新的朋友的用户名
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	// 群聊的用户名
	public static final String GROUP_USERNAME = "item_groups";
	public static final String ACCOUNT_REMOVED = "account_removed";
	// 消息扩展属性，表示当前通话为语音通话
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	// 消息扩展属性，表示当前通话为视频通话
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

}
