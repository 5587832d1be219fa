package com.telvivio.businessbase

/** One of the clerk's own comments in the "my comments" list. */
class ExtendMyComment
