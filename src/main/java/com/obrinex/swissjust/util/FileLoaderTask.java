package com.obrinex.swissjust.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Reads a private file written by TTGenericDAO.saveInFile (or FavoriteController) off the main
 * thread and parses it with Gson into the given type. Callers override onPostExecute, which gets
 * null when the file is missing, empty or not valid for the type.
 */
public class FileLoaderTask extends AsyncTask<Void, Void, Object> {

    private final String mFileName;
    private final Type mType;
    private final Context mContext;

    public FileLoaderTask(String fileName, Type type, Context context) {
        this.mFileName = fileName;
        this.mType = type;
        this.mContext = context;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try (Reader reader = new InputStreamReader(mContext.openFileInput(mFileName), "UTF-8")) {
            return new Gson().fromJson(reader, mType);
        } catch (Exception e) {
            return null;
        }
    }
}
