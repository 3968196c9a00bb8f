package com.caltavo.questionbank.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Parts for multipart uploads (ApiService.uploadHeadPic).
 */
public class RequestBodyUtil {

    /** A text part. */
    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /** A file part; its key in the part map carries the file name. */
    public static RequestBody convertToRequestBodyMap(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }
}
