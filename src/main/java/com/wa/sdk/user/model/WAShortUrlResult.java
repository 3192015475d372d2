/*
 * Carries four strings fixed at construction (the notice text, the user id, the character id and
 * the short URL), with one getter each.
 */
package com.wa.sdk.user.model;

/**
 * The user-center notice: its text, the user, the character and the short URL.
 */
public class WAShortUrlResult {

    private final String info;
    private final String uid;
    private final String characterId;
    private final String shortUrl;

    /**
     * All four parameters are Strings, so arguments passed in the wrong order still compile; keep
     * the order info, uid, characterId, shortUrl.
     */
    public WAShortUrlResult(String info, String uid, String characterId, String shortUrl) {
        this.info = info;
        this.uid = uid;
        this.characterId = characterId;
        this.shortUrl = shortUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getUid() {
        return uid;
    }

    public String getCharacterId() {
        return characterId;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
