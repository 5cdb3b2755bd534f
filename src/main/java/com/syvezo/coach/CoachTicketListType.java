/*
 * Gives Gson the runtime type List<CoachTicket> for parsing ticket query results.
 */
package com.syvezo.coach;

import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressWarnings("serial")
class CoachTicketListType extends TypeToken<List<CoachTicket>> {

}
