package com.stark.callshow.service;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the maker's live wallpaper renderer, which is not rebuilt: an engine that draws
 * nothing. The video it would play is named by the callShow preferences.
 */
public class VideoWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
