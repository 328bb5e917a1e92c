/*
 * Saves one object to an app-private file with Java serialization and reads it back. Both methods
 * swallow errors: a failed write just prints a stack trace. A read returns null when the file is
 * missing, unreadable or holds a class that cannot be loaded, so callers have to treat null as
 * "nothing saved".
 */
package com.dorviria.radarexpress;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocalPersistence {

    public static void writeObjectToFile(Context context, Object object, String fileName) {
        ObjectOutputStream objectOut = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOut = new ObjectOutputStream(fileOutputStream);
            objectOut.writeObject(object);
            // The file descriptor is synced so the written bytes are pushed to storage before the
            // stream is closed.
            fileOutputStream.getFD().sync();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (objectOut != null) {
                try {
                    objectOut.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
    }

    public static Object readObjectFromFile(Context context, String fileName) {
        Object object = null;
        ObjectInputStream objectIn = null;
        try {
            // The file is opened through the application context, so it resolves to the same
            // private directory that writeObjectToFile uses.
            FileInputStream fileInputStream = context.getApplicationContext().openFileInput(fileName);
            objectIn = new ObjectInputStream(fileInputStream);
            object = objectIn.readObject();
        } catch (FileNotFoundException e) {
            // no saved file: return null
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (objectIn != null) {
                try {
                    objectIn.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }

        return object;
    }

}
