package com.syvezo.train;

/**
 * Absolute URLs of the train ticket service, filled in by String.format in TrainApi.
 */
class TrainUrls {
	// date, origin code, destination code
	static final String ticketQueryUrl = "http://train.service.example/train/left_ticket?date=%s&from=%s&to=%s";
	// train no, origin stop no, destination stop no, seat types, date
	static final String priceQueryUrl = "http://train.service.example/train/price?train_no=%s&from_no=%s&to_no=%s&seat_types=%s&date=%s";
	static final String stationListUrl = "http://train.service.example/train/station_names.js";
	// train no, origin code, destination code, date
	static final String routeStopsUrl = "http://train.service.example/train/stops?train_no=%s&from=%s&to=%s&date=%s";
}
