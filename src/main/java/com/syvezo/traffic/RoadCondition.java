/*
 * Holds one road-condition record from a paged traffic response as plain fields, each with a
 * getter and setter and no logic of its own. TrafficListAdapter reads four of them for each list
 * row: the title, the department, the begin time and the recovering time. Every field is an object
 * type, so any of them can be null when the response leaves it out.
 */
package com.syvezo.traffic;

import java.util.Date;

public class RoadCondition {
	/**
	 * beginPosition and endPosition are Integer rather than int, so an unset value stays null
	 * instead of becoming 0.
	 */
	private Integer beginPosition;
	/**
	 * Formatted as MM-dd HH:mm by TrafficListAdapter into the row's begin-time view.
	 */
	private Date beginTime;
	private String causation;

	/**
	 * Shown as the row's publisher text.
	 */
	private String department;
	private Integer endPosition;
	private Integer id;
	private String ip;

	private String place;
	/**
	 * Formatted the same way as beginTime, into the row's recovering-time view.
	 */
	private Date recovingTime;
	private Date reportTime;
	private String reporter;
	private String roadBianHao;
	private String running;

	private String scene;
	private String settleMeasure;
	private String tel;
	/**
	 * Used as the row heading and also passed to TrafficService.isNormalCondition, which picks the
	 * row's flag icon; a null title counts as normal.
	 */
	private String title;
	private String zipCode;

	public Integer getBeginPosition() {
		return beginPosition;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public String getCausation() {
		return causation;
	}

	public String getDepartment() {
		return department;
	}

	public Integer getEndPosition() {
		return endPosition;
	}

	public Integer getId() {
		return id;
	}

	public String getIp() {
		return ip;
	}

	public String getPlace() {
		return place;
	}

	public Date getRecovingTime() {
		return recovingTime;
	}

	public Date getReportTime() {
		return reportTime;
	}

	public String getReporter() {
		return reporter;
	}

	public String getRoadBianHao() {
		return roadBianHao;
	}

	public String getRunning() {
		return running;
	}

	public String getScene() {
		return scene;
	}

	public String getSettleMeasure() {
		return settleMeasure;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setBeginPosition(Integer beginPosition) {
		this.beginPosition = beginPosition;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public void setCausation(String causation) {
		this.causation = causation;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setEndPosition(Integer endPosition) {
		this.endPosition = endPosition;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setRecovingTime(Date recovingTime) {
		this.recovingTime = recovingTime;
	}

	public void setReportTime(Date reportTime) {
		this.reportTime = reportTime;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	public void setRoadBianHao(String roadBianHao) {
		this.roadBianHao = roadBianHao;
	}

	public void setRunning(String running) {
		this.running = running;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setSettleMeasure(String settleMeasure) {
		this.settleMeasure = settleMeasure;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
