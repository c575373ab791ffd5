package com.bribedor.milangang.storage;

import com.bribedor.milangang.util.CommonUtil;

import java.io.File;

/**
 * 项目的存储，主要包括一些路径
 */
public final class PathConfig {
    /**
     * 项目目录
     */
    public static final String APP_DIR 	= File.separator+"milangang";

    /**
     * 临时下载存储路径
     */
    public static final String TMP_DOWN_DIR 	= APP_DIR +File.separator+"tmpDown"+File.separator;

    /**
     * 临时下载路径
     */
    public static final String TMP_DOWN_PATH 	= APP_DIR+File.separator+"tmpDown"+File.separator;
    /**
     * imgs目录
     */
    public static final String IMAGES_DIR 		= CommonUtil.getStoragePath() +APP_DIR+File.separator+"imgs"+File.separator;
    /**
     * tmps/tmp.jpg
     */
    public static final String TMP_IMAGE_FILE 	= CommonUtil.getStoragePath() +APP_DIR+File.separator+"tmps"+File.separator+"tmp.jpg";
    /**
     * logs目录
     */
    public static final String LOGS_DIR 		= CommonUtil.getStoragePath() +APP_DIR+File.separator+"logs"+File.separator;
    /**
     * photos目录
     */
    public static final String PHOTOS_DIR 		= CommonUtil.getStoragePath() +APP_DIR+File.separator+"photos"+File.separator;
}
