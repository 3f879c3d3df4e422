/*
 * Defines only a callback contract: requests go out as ordered maps, and answers come back flagged
 * as error or not.
 */
package org.fenrivio.network;

import java.util.LinkedHashMap;

public class NetworkHelper {

    /**
     * Implemented by screens that hand a request to the network layer and get its answer back.
     */
    public interface ResponseNavigator {

        void returnResponse(Object response, boolean isError);

        void hitAPI(LinkedHashMap<String, Object> requestMap);
    }
}
