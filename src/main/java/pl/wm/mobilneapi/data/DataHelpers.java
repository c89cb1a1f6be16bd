/*
 * Builds a media URL by appending a file name to a fixed base address.
 */
package pl.wm.mobilneapi.data;

public class DataHelpers {

    public static String imageUrl(String name) {
        return "https://app.example/media/" + name;
    }
}
