/*
 * Wraps one Gson instance behind a lazily created singleton and converts between JSON strings and
 * objects through it.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonUtils{
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile JsonUtils instance=null;
    private static Gson gson;
    /**
     * gson is static, so each construction, including a direct call to this public constructor,
     * replaces the Gson shared by all instances.
     */
    public JsonUtils(){
        gson=new GsonBuilder().create();
    }
    public static JsonUtils getInstance(){
        if(instance==null){
            synchronized (JsonUtils.class) {
                if (instance == null)
                    instance = new JsonUtils();
            }
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> classOfT){
        T resultObject =gson.fromJson(json, classOfT);
        return resultObject;
    }

    public  <T> T fromJsonType(String json, Type typeOfT){
        T resultObject =gson.fromJson(json, typeOfT);
        return resultObject;
    }

    /**
     * The result is cast unchecked to ArrayList, so typeOfT must yield one; Gson builds an
     * ArrayList for List and ArrayList types.
     */
    public <T> ArrayList<T> fromJsonList(String json, Type typeOfT){
        ArrayList<T> resultList =gson.fromJson(json, typeOfT);
        return resultList;
    }

    public <T> String toJson(T src){
        return gson.toJson(src);
    }

    public Gson getGson(){
        return this.gson;
    }

}
