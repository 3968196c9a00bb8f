package com.radish.baselibrary.web;

/**
 * Share callback that a page's JavaScript bridge may be given; the app only passes it along.
 */
public interface JsShareClick {
}
