/*
 * Gathers storage figures for a telemetry record: byte totals for the primary shared storage, an
 * optional second storage path and a fixed set of system mount points, plus sizes of the top-level
 * entries under a root directory. The constructor builds two lookup maps once. The first goes from
 * an absolute public-directory path to its Environment directory name, and the second goes from
 * that name to a category string. scanMountDirectories uses these maps through getCategoryName to
 * label each entry. Each fill method writes into a GeneralStorageInfo the caller supplies, so one
 * object collects the results of several calls.
 */
package com.renratro.telemetrycollection.collectors.storage;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StatFs;

import com.renratro.telemetrycollection.collectors.ReflectionExternalStoragePathProvider;
import com.renratro.telemetrycollection.entities.storage.AndroidDirectoryInfo;
import com.renratro.telemetrycollection.entities.storage.GeneralStorageInfo;
import com.renratro.telemetrycollection.entities.storage.StorageTelemetry;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("NewApi")
public class StorageAPIWrapper {

    private static final Logger logger = LoggerFactory.getLogger(StorageAPIWrapper.class);

    /**
     * Absolute mount points whose total sizes are summed into one figure; their order decides
     * which one is named in the log when StatFs fails part way.
     */
    private final String[] SYSTEM_DIRS = {"/dev", "/system", "/cache"};

    private Map<String, String> pathToEnvironmentDirectories;
    private Map<String, String> environmentDirectoriesToCategories;

    private ReflectionExternalStoragePathProvider mReflectionExternalStoragePathProvider;

    public StorageAPIWrapper(ReflectionExternalStoragePathProvider reflectionExternalStoragePathProvider) {
        mReflectionExternalStoragePathProvider = reflectionExternalStoragePathProvider;
        initEnvironmentDirectoriesAndCategories();
    }

    /**
     * Fills the internal fields from the primary shared-storage directory. Unlike the other fill
     * methods it throws instead of logging, so a failure here reaches the caller. Available bytes
     * use getFreeBlocks, which also counts reserved blocks, not getAvailableBlocks.
     */
    public void getInternalStorageGeneralData(GeneralStorageInfo generalStorageInfo) throws Exception {

        File dir = Environment.getExternalStorageDirectory();
        if(dir == null){
            throw new Exception("getExternalStroageDirectory returned null");
        }

        String path = dir.getPath();
        StatFs statFs = new StatFs(path);

        generalStorageInfo.InternalStoragePath = path;
        // Each factor is cast to long before multiplying so the product cannot overflow int; for
        // example, 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000, above
        // Integer.MAX_VALUE.
        generalStorageInfo.InternalStorageAvailableBytes = (long) statFs.getFreeBlocks() * (long) statFs.getBlockSize();
        generalStorageInfo.InternalStorageTotalBytes = (long) statFs.getBlockSize() * (long) statFs.getBlockCount();

    }

    /**
     * Fills the external fields only when the reflected path is non-null, is a readable directory
     * and lists at least one entry; otherwise the fields keep their previous values. Any
     * exception, such as StatFs rejecting the path, is logged with the path and swallowed.
     */
    public void getExternalStorageGeneralData(GeneralStorageInfo generalStorageInfo){

        String path = "";

        try {
            path = mReflectionExternalStoragePathProvider.getPath();
            if (path == null) {
                return;
            }
            File exFile = new File(path);
            if (!exFile.isDirectory() || !exFile.canRead()) {
                return;
            }
            // A null listing from a failed read, or an empty one, is treated as no usable storage.
            File[] files = exFile.listFiles();

            if (files == null || files.length <= 0) {
                return;
            }
            StatFs statFs = new StatFs(path);
            generalStorageInfo.ExternalStoragePath = path;
            generalStorageInfo.ExternalStorageAvailableBytes = (long) statFs.getFreeBlocks() * (long) statFs.getBlockSize();
            generalStorageInfo.ExternalStorageTotalBytes = (long) statFs.getBlockSize() * (long) statFs.getBlockCount();
        } catch (Exception e) {
            logger.error(String.format("failed calculating size of external storage path, path: %s", path), e);

        }
    }

    /**
     * Adds the total size, not the free space, of each entry in SYSTEM_DIRS into
     * SystemStorageTotalBytes. One try wraps the whole loop, so if StatFs fails for one directory
     * the later ones are skipped and the sizes already added stay; sysDir names the failing one in
     * the log.
     */
    public void getSystemDirsGeneralData(GeneralStorageInfo generalStorageInfo) {
        String sysDir = "";
        try {
            for (String dir : SYSTEM_DIRS) {
                sysDir = dir;
                StatFs statFs = new StatFs(dir);
                // The field starts null, so it is set to zero before the first addition; if an
                // earlier call left a value, the new totals add onto it.
                if (generalStorageInfo.SystemStorageTotalBytes == null) {
                    generalStorageInfo.SystemStorageTotalBytes = new Long(0L);
                }
                generalStorageInfo.SystemStorageTotalBytes += (long) statFs.getBlockSize() * (long) statFs.getBlockCount();
            }
        } catch (Exception e) {
            logger.error(String.format("Failed getting system dirs general storage datam, SysDir: %s", sysDir), e);
        }
    }

    /**
     * Appends one AndroidDirectoryInfo per entry directly under rootDir, plain files included,
     * with a size from dirSize and a category from getCategoryName. A plain file gets size 0
     * because dirSize only sums the children of directories. Hidden entries at this top level are
     * still reported. An unlistable rootDir adds nothing, and Directories must already be a
     * non-null list.
     */
    public void scanMountDirectories(StorageTelemetry storageTelemetry, String rootDir) {

        File rootDir_ = new File(rootDir);
        File[] list = rootDir_.listFiles();
        if (list != null) {
            for (File file : list) {
                long size = dirSize(file);
                AndroidDirectoryInfo androidDirectoryInfo = new AndroidDirectoryInfo();
                androidDirectoryInfo.Path = file.getAbsolutePath();
                androidDirectoryInfo.SizeInBytes = size;
                androidDirectoryInfo.CategoryName = getCategoryName(androidDirectoryInfo.Path);
                storageTelemetry.Directories.add(androidDirectoryInfo);
            }
        }
    }

    /**
     * Each of the six public directories is keyed in both maps, so a path resolves first to its
     * directory name and then to a category string.
     */
    private void initEnvironmentDirectoriesAndCategories() {
        pathToEnvironmentDirectories = new HashMap();
        environmentDirectoriesToCategories = new HashMap();

        addPublicDirectory(pathToEnvironmentDirectories, Environment.DIRECTORY_DCIM);
        environmentDirectoriesToCategories.put(Environment.DIRECTORY_DCIM, AndroidDirectoryInfo.Categories.DCIM.toString());

        addPublicDirectory(pathToEnvironmentDirectories, Environment.DIRECTORY_DOWNLOADS);
        environmentDirectoriesToCategories.put(Environment.DIRECTORY_DOWNLOADS, AndroidDirectoryInfo.Categories.Downloads.toString());

        addPublicDirectory(pathToEnvironmentDirectories, Environment.DIRECTORY_MOVIES);
        environmentDirectoriesToCategories.put(Environment.DIRECTORY_MOVIES, AndroidDirectoryInfo.Categories.Movies.toString());

        addPublicDirectory(pathToEnvironmentDirectories, Environment.DIRECTORY_MUSIC);
        environmentDirectoriesToCategories.put(Environment.DIRECTORY_MUSIC, AndroidDirectoryInfo.Categories.Music.toString());


        addPublicDirectory(pathToEnvironmentDirectories, Environment.DIRECTORY_PICTURES);
        environmentDirectoriesToCategories.put(Environment.DIRECTORY_PICTURES, AndroidDirectoryInfo.Categories.Pictures.toString());

        addPublicDirectory(pathToEnvironmentDirectories, Environment.DIRECTORY_RINGTONES);
        environmentDirectoriesToCategories.put(Environment.DIRECTORY_RINGTONES, AndroidDirectoryInfo.Categories.Ringtones.toString());

    }

    /**
     * The key is the absolute path under primary shared storage: for a root /R, the name Pictures
     * gives the key /R/Pictures.
     */
    private void addPublicDirectory(Map<String, String> directoriesMap, String rootDirectory) {
        directoriesMap.put(Environment.getExternalStoragePublicDirectory(rootDirectory).getAbsolutePath(), rootDirectory);
    }

    /**
     * The lookup needs an exact string match on the absolute path, so any unregistered path,
     * including a subdirectory of a registered one, falls back to Others.
     */
    private String getCategoryName(String path) {
        if (pathToEnvironmentDirectories.containsKey(path)) {
            String environmentDir = pathToEnvironmentDirectories.get(path);
            return environmentDirectoriesToCategories.get(environmentDir);
        }

        return AndroidDirectoryInfo.Categories.Others.toString();
    }

    // Iterative traversal summing file sizes; hidden entries are skipped.
    private static long dirSize(File dir) {
        long result = 0;
        // An explicit stack replaces recursion, so deep trees do not grow the call stack; the
        // visiting order does not change the sum.
        Stack<File> dirlist = new Stack();
        dirlist.clear();

        dirlist.push(dir);

        while (!dirlist.isEmpty()) {
            File dirCurrent = dirlist.pop();
            // listFiles returns null for a plain file or an unreadable directory, so such an entry
            // adds nothing.
            File[] fileList = dirCurrent.listFiles();
            
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    File f = fileList[i];
                    // Skipping a hidden directory also drops everything beneath it from the sum.
                    if (f.isHidden()) {
                        continue;
                    }
                    if (f.isDirectory()) {
                        dirlist.push(f);
                    } else {
                        result += f.length();
                    }
                }
            }
        }
        return result;
    }

}
