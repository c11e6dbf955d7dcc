/*
 * Holds shared constants that classes pick up by implementing this interface. These are REST
 * endpoint URLs built from one server base and one service path, numeric screen codes, the intent
 * extra key for a detail id, a shared date format and the JSON media type for OkHttp request
 * bodies.
 */
package com.zenvenix.lmis.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import okhttp3.MediaType;

public interface Constants {

    // The system property lmis.server points the app at another service.
    String SERVER_URL = System.getProperty("lmis.server", "http://203.0.113.10:8080/");
    String SERVICE_PATH = "lmis_service/rest/api/";

    /**
     * Each endpoint is the base URL, then the service path, then the method name. The detail
     * endpoints ending in ?id= expect the id to be appended.
     */
    String REST_JOB_OFFER_LIST = SERVER_URL + SERVICE_PATH + "getBnsuAvah";
    String REST_JOB_SEARCH = SERVER_URL + SERVICE_PATH + "searchWorkList";
    String REST_JOB_LIST = SERVER_URL + SERVICE_PATH + "getWorkList";
    String REST_JOB_DETAIL = SERVER_URL + SERVICE_PATH + "getJobMore?id=";
    String REST_NEWS_LIST = SERVER_URL + SERVICE_PATH + "getNewsList";
    String REST_AIMAG_LIST = SERVER_URL + SERVICE_PATH + "getAimagJobs";
    String REST_PROGRAM_LIST = SERVER_URL + SERVICE_PATH + "getHutulburList";
    String REST_PROGRAM_BASE_PATH = SERVER_URL + "lmiscms/assets/0.0.1-SNAPSHOT/ctx/files/";
    String REST_TOPJOB_LIST = SERVER_URL + SERVICE_PATH + "getTopJobList";
    String REST_TOPJOB_DETAIL_LIST = SERVER_URL + SERVICE_PATH + "getTopJobMore?id=";
    String REST_DIVISION_LIST = SERVER_URL + SERVICE_PATH + "getDepartment";
    String REST_KOREA_LIST = SERVER_URL + SERVICE_PATH + "getBnsuInf";
    String REST_KOREA_CHECK_REGISTRATION = SERVER_URL + SERVICE_PATH + "getBnsu";

    int SCREEN_SEARCH_JOB = 0;
    int SCREEN_PROGRAM = 1;
    int SCREEN_STATISTIC = 2;
    int SCREEN_POPULARJOB = 3;
    int SCREEN_JOBOFFER = 4;
    int SCREEN_JOBSEEKER = 5;
    int SCREEN_NEWS = 6;
    int SCREEN_DIVISION = 7;
    String INTENT_DETAIL_ID = "intentDetailId";


    /**
     * Months print as two digits but days are not padded, so the fifth day appears as 5 rather
     * than 05.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-d");

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
}
