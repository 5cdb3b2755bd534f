/*
 * Gives Gson the runtime type List<CoachStop> for parsing station search results.
 */
package com.syvezo.coach;

import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings("serial")
class CoachStopListType extends TypeToken<List<CoachStop>> {

}
