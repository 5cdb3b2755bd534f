/*
 * Parses a ticket-query JSON reply into TrainTicketInfo objects, keeping only trains whose class
 * letter is among the requested trainTypes. For each kept train it copies the identifying fields,
 * stations, times and seat-type string. It also builds a map from seat name to remaining-ticket
 * text in TrainApi.seatTypes order. A missing field, or an httpstatus other than 200, turns the
 * whole reply into a failure with a fixed message.
 */
package com.syvezo.train;

import com.syvezo.common.utils.DataCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrainTicketListHandler extends com.b.a.a.i {

	private final DataCallback callback;
	/**
	 * A string of train-class letters; a train passes when the first character of its number
	 * occurs in it.
	 */
	private final String trainTypes;

	TrainTicketListHandler(DataCallback callback, String trainTypes) {
		this.callback = callback;
		this.trainTypes = trainTypes;
	}

	@Override
	public void a(int statusCode, JSONObject object) {
		if(object.optInt("httpstatus") != 200) {
			callback.onFailure(0, "获取余票信息失败");
		} else {
			try {
				// Each array element wraps its train data in a queryLeftNewDTO object, which the
				// loop reads.
				JSONArray resultArray = object.getJSONArray("data");
				List<TrainTicketInfo> tickets = new ArrayList<TrainTicketInfo>();
				for(int i = 0; i < resultArray.length(); i++) {
					JSONObject jsonObject = resultArray.getJSONObject(i).getJSONObject("queryLeftNewDTO");
					// The number is trimmed so that leading spaces do not affect the
					// first-character check. With trainTypes set to GD, for example, G101 and D12
					// are kept and K5 is skipped.
					String trainNum = jsonObject.getString("station_train_code").trim();
					// keep only the train classes that were asked for, by the first letter of the train number
					if(this.trainTypes.contains(trainNum.subSequence(0, 1))) {
						TrainTicketInfo trainTicketInfo = new TrainTicketInfo();
						trainTicketInfo.setTrainNo(jsonObject.getString("train_no"));
						trainTicketInfo.setFromStationCode(jsonObject.getString("from_station_telecode"));
						trainTicketInfo.setToStationCode(jsonObject.getString("to_station_telecode"));
						trainTicketInfo.setTrainNum(jsonObject.getString("station_train_code"));
						trainTicketInfo.setFromStation(jsonObject.getString("from_station_name"));
						trainTicketInfo.setDepTime(jsonObject.getString("start_time"));
						trainTicketInfo.setToStation(jsonObject.getString("to_station_name"));
						trainTicketInfo.setArrTime(jsonObject.getString("arrive_time"));
						trainTicketInfo.setLastTime(jsonObject.getString("lishi"));
						trainTicketInfo.setFromStationNo(jsonObject.getString("from_station_no"));
						trainTicketInfo.setToStationNo(jsonObject.getString("to_station_no"));
						trainTicketInfo.setSeatTypes(jsonObject.getString("seat_types"));
						Map<String, String> ticketInfo = new LinkedHashMap<String, String>();
						// getString, unlike optString, means every seat key in the table must
						// exist in each train's data. A value of -- marks a seat type the train
						// lacks and is left out of the map.
						for(int j = 0; j < TrainApi.seatTypes.length; j++) {
							String remaining = jsonObject.getString(TrainApi.seatTypes[j][1]);
							if(!remaining.equalsIgnoreCase("--")) {
								ticketInfo.put(TrainApi.seatTypes[j][0], remaining);
							}
						}
						trainTicketInfo.setTicketInfo(ticketInfo);
						tickets.add(trainTicketInfo);
					}
				}
				// An empty list is still a success, for example when no train matches the
				// requested classes.
				callback.onSuccess(0, tickets);
			} catch(JSONException e) {
				callback.onFailure(0, "获取余票信息失败");
			}
		}
	}

	@Override
	public void a(Throwable error, String content) {
		callback.onFailure(0, content);
	}
}
