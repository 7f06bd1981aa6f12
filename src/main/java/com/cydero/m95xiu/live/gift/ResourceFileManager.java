/*
 * Builds, and creates on demand, the on-disk folders for the car and gift resource zips and their
 * unzipped contents under the app's files directory. It checks tag files that mark an unzipped set
 * as present and decodes gift frames from that set. Each directory getter creates missing folders
 * on every call, so even checks like isGiftReady write to the file system. Gift thumbnails go to
 * external storage when it is mounted and to the cache directory otherwise.
 */
package com.cydero.m95xiu.live.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.io.File;
import java.io.IOException;

public class ResourceFileManager {

    private static ResourceFileManager instance = null;

    private String externalPath = "";//外置卡存储路径
    private String cachePath = "";//cache路径
    private String filesPath = "";//files路径


    /**
     * Paths are resolved once, here, so LokApp must already exist when getInstance is first
     * called.
     */
    private ResourceFileManager() {
        externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        cachePath = LokApp.getInstance().getCacheDir().getAbsolutePath();
        filesPath = LokApp.getInstance().getFilesDir().getAbsolutePath();
    }

    public static synchronized ResourceFileManager getInstance() {
        if (instance == null) {
            instance = new ResourceFileManager();
        }
        return instance;
    }

    /*getCarImagePath()  方法 ,获取 mount 图片的路径 */
    public String getCarImagePath(int carId) {
        // For example, carId 7 gives <files>/carUnzip/car_7.png, directly under the unzip folder
        // rather than in its cars subfolder.
        return getCarUnzipDir() + File.separator + "car_" + carId + ".png";
    }

    /*获取 缓存 car.zip 文件 的路径 */
    private String getCarZipDir() {
        String carZipPath = filesPath + "/carZip";
        File dir = new File(carZipPath);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return carZipPath;
    }

    /*获取 缓存 car.zip 文件 绝对文件的路径 */

    public String getCarZipPath() {
        return getCarZipDir() + File.separator + "car.zip";
    }

    /* 获取 car.zip 的解压目录*/
    public String getCarUnzipDir() {
        String unzipDir = filesPath + "/carUnzip";
        File unzipFile = new File(unzipDir);
        if (unzipFile != null && !unzipFile.exists()) {
            unzipFile.mkdirs();
        }
        return unzipDir;
    }

    /**
     * True only when the tag file exists as a regular file; a directory with that name does not
     * count.
     */
    public boolean isCarReady() {
        boolean isReady = isExistingFile(getCarUnzipDir() + "/cars/mmCarTag.aa");
        LogUtil.debug("car_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livefilemanager__1) + isReady);
        return isReady;
    }

    /**
     * Creates the cars folder and tag file only when the folder is absent. Returns true only when
     * the tag file is newly created; if the folder already exists, it returns false and creates
     * nothing.
     */
    public boolean ensureCarTagFile() {
        boolean isOk = false;
        String tagFileDir = getCarUnzipDir() + "/cars";
        File tagDir = new File(tagFileDir);
        if (tagDir != null && !tagDir.exists()) {//检查目录
            if (!tagDir.exists()) tagDir.mkdirs();
            //检查文件
            File tagFile = new File(tagFileDir + "/mmCarTag.aa");
            if (!tagFile.exists()) {
                try {
                    tagFile.createNewFile();
                    LogUtil.debug("car_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livefilemanager__2));
                    return true;
                } catch (IOException e) {
                    LogUtil.debug("car_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livefilemanager__3));
                    e.printStackTrace();
                    return isOk;
                }
            }
        }
        // Reached when the folder already existed or the tag file was already present.
        LogUtil.debug("car_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livefilemanager__4));
        return isOk;
    }

    /*获取 缓存 gift.zip 文件 的路径 */
    public String getGiftZipDir() {
        String giftZipPath = filesPath + "/giftZip";
        File dir = new File(giftZipPath);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return giftZipPath;
    }

    /* 获取 gift.zip 的解压目录*/
    public String getGiftUnzipDir() {
        String unzipDir = filesPath + "/giftUnzip";
        File unzipFile = new File(unzipDir);
        if (unzipFile != null && !unzipFile.exists()) {
            unzipFile.mkdirs();
        }
        return unzipDir;
    }

    /*获取 缓存 gift.zip 文件 绝对文件的路径 */

    public String getGiftZipPath() {
        return getGiftZipDir() + File.separator + "gifts.zip";
    }

    /**
     * GiftImagesLoader checks this before decoding any frames.
     */
    public boolean isGiftReady() {
        boolean isReady = isExistingFile(getGiftUnzipDir() + "/gifts/mmTag.aa");
        LogUtil.debug("xxxx", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livefilemanager__5) + isReady);
        return isReady;
    }

    /**
     * Requires the gifts folder to exist already and never creates it. Returns true only when the
     * tag is newly created, and false if the tag is already present or creation fails.
     */
    public boolean ensureGiftTagFile() {
        boolean isOk = false;
        String tagFileDir = getGiftUnzipDir() + "/gifts";
        File tagDir = new File(tagFileDir);
        if (tagDir != null && tagDir.exists() && tagDir.isDirectory()) {
            //检查文件
            File tagFile = new File(tagFileDir + "/mmTag.aa");
            if (!tagFile.exists()) {
                try {
                    tagFile.createNewFile();
                    isOk = true;
                    LogUtil.debug("xxxx", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livefilemanager__6));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isOk;
    }


    /**
     * Names are numbered from 1. For example, giftId 12 with 3 frames gives live_gift_id_12_1 to
     * live_gift_id_12_3.
     */
    public String[] getGiftImageNames(int giftId, int animsCount) {
        String[] names = new String[animsCount];
        for (int i = 1; i <= animsCount; i++) {
            names[i - 1] = "live_gift_id_" + giftId + "_" + i;
        }
        return names;
    }

    /**
     * Path example: <files>/giftUnzip/gifts/12/live_gift_id_12_1.png. decodeFile returns null when
     * the file is missing or cannot be decoded.
     */
    public Bitmap loadGiftBitmap(int giftId, String name) {
        String imagePath = getGiftUnzipDir() + File.separator + "gifts"
                + File.separator + giftId + File.separator + name + ".png";
        return BitmapFactory.decodeFile(imagePath);
    }

    public String getGiftThumbDir() {
        String thumbDir = "";

        // The mount state is checked on every call, so the returned folder can change between
        // calls.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//外置存储可用
            thumbDir = externalPath + "/95xiu/giftThumb";
        } else {//外置不可用，存在cache内
            thumbDir = cachePath + "/95xiu/giftThumb";
        }
        File dir = new File(thumbDir);
        if (dir != null && !dir.exists()) dir.mkdirs();
        return thumbDir;
    }

    /**
     * False for a null or empty path, for a missing file and for a directory.
     */
    public boolean isExistingFile(String filePath){
        if(filePath!=null&&!filePath.equals("")){
            File file =new File(filePath);
            if(file!=null&&file.exists()&&file.isFile()){
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the children first, ignoring their results, and then returns the result of deleting
     * the path itself. If any child remains, deleting the folder fails and the method returns
     * false.
     */
    public boolean deleteRecursively(File path){

        boolean success=false;
        if(path==null||!path.exists()) return false;
        //先删文件，再删文件夹，递归
        if(path.isFile()){
            success=path.delete();
        }else if(path.isDirectory()){
            File[] files=path.listFiles();
            // A null listing (an I/O error) and an empty folder are both handled by deleting the
            // folder directly.
            if(files==null||files.length==0){
                return path.delete();
            }
            for(File file : files){
                if(file==null) continue;
                deleteRecursively(file);
            }
            success= path.delete();
        }
        return success;
    }

}
