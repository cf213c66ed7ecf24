/*
 * Adds no fields to BaseBean, so it carries only the inherited code and message.
 */
package com.talvovo.javabean;

public class CommentReturnBean extends BaseBean {

}
