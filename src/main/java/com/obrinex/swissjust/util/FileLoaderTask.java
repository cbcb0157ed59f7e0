package com.obrinex.swissjust.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * Reads a private file written by TTGenericDAO.saveInFile (or FavoriteController) off the main
 * thread and parses it with Gson into the given type. Callers override onPostExecute, which gets
 * null when the file is missing, empty or not valid for the type.
 */
public class FileLoaderTask extends AsyncTask<Void, Void, Object> {

    private final String fileName;
    private final Type type;
    private final Context context;

    public FileLoaderTask(String fileName, Type type, Context context) {
        this.fileName = fileName;
        this.type = type;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            FileInputStream fin = context.openFileInput(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(fin);
            Object result = new Gson().fromJson(inputStreamReader, type);
            inputStreamReader.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
