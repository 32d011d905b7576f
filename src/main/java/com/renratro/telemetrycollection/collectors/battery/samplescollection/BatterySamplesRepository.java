/*
 * File-backed queue of battery samples. persistBatteryStatus serializes each sample into its own
 * randomly named file, and getAndDeleteAllPersistedStatuses reads every file back and deletes it.
 * Both methods synchronize on the repository instance, so within one process a drain and a write
 * never interleave. A file that cannot be read is logged and deleted, not retried.
 */
package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import android.content.Context;

import com.renratro.telemetrycollection.entities.battery.BatterySample;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatterySamplesRepository {

    public Context mContext;
    private static final Logger logger = LoggerFactory.getLogger(BatterySamplesRepository.class);

    public BatterySamplesRepository(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the samples whose files were read and deleted; the order follows listFiles, which
     * has no fixed order.
     */
    public synchronized ArrayList<BatterySample> getAndDeleteAllPersistedStatuses() {
        ArrayList<BatterySample> batteryStatusItemList = new ArrayList<BatterySample>();
        File datafilesDir = getDirectory();
        for (File taskFile : datafilesDir.listFiles()) {
            BatterySample batteryStatusItem;
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(taskFile));
                batteryStatusItem = (BatterySample) ois.readObject();

                // Closed before the delete so the file handle is released; the finally block
                // closes it again, which has no further effect.
                ois.close();

                // A sample is returned only if its file was deleted, so a file that survives is
                // read again on the next drain instead of being reported twice.
                if (taskFile.delete()) {
                    batteryStatusItemList.add(batteryStatusItem);
                }
            } catch (EOFException e) {
                logger.warn("failed to read object due to end of file exception", e);
                taskFile.delete();
            } catch (NotSerializableException e) {
                logger.error("failed to deserialize task, type is not serializable, path:" + datafilesDir.getName(), e);
                taskFile.delete();
            } catch (OptionalDataException e) {
                logger.error("BatterySamplesRepository OptionalDataException", e);
                taskFile.delete();
            } catch (Exception e) {
                logger.error("BatterySamplesRepository Exception", e);
                taskFile.delete();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (Exception ex) {
                        logger.error("BatterySamplesRepository Exception in finally", ex);
                    }
                }
            }
        }
        return batteryStatusItemList;
    }

    public synchronized void persistBatteryStatus(BatterySample batteryStatusItem) {
        File folder = getDirectory();
        // A random UUID name gives each sample its own file, so writes never overwrite earlier
        // samples.
        File newReportFile = new File(folder, UUID.randomUUID().toString());
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(newReportFile));
            oos.writeObject(batteryStatusItem);
        } catch (NotSerializableException e) {
            // The partly written file is removed so a later drain does not find a truncated
            // object.
            newReportFile.delete();
            logger.error(String.format("failed to persist report, type is not serializable, path: %s, type: %s", folder.getName(), batteryStatusItem.getClass().getName()),
                e);
        } catch (IOException e) {
            newReportFile.delete();
            logger.error(String.format("failed to persist report, path: %s", folder.getName()), e);
        } finally {
            // Closing also flushes the buffered object data to the file.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    private File getDirectory() {
        // getDir creates the app's private directory if needed and returns it; the samples live in
        // a subfolder inside it.
        File path = mContext.getDir("batterystatusespersistence", Context.MODE_MULTI_PROCESS);
        File datafilesDir = new File(path, "batterystatuses");
        // The result of mkdir is ignored; it is false whenever the folder already exists, which is
        // the usual case.
        datafilesDir.mkdir();
        return datafilesDir;
    }
}
