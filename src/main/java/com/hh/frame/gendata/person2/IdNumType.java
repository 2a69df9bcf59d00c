package com.hh.frame.gendata.person2;

/**
 * Chooses which sequence tool fills identity_num for a row.
 */
public enum IdNumType {
    first, // 居民身份证
    second, // 居民二代身份证
    officer, // 官员证
    passport // 主要指港，澳，台
}
