package com.nordevex.mbtirgtest.model;

/**
 * One floating image of config 242 (kept in GlobalState.pendingItems).
 */
public class TestFloatImage {
}
