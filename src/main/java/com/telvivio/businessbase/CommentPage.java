/*
 * The list stays null unless the response sets it.
 */
package com.telvivio.businessbase;

import java.util.List;

/** One page of a comment list as the server sends it ({@code data: {list: [...]}}). */
public class CommentPage<T> {

    public List<T> list;
}
