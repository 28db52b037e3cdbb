/*
 * Holds one row of the prefix database: the number prefix, operator name, state or area name, an
 * index into Check's icons, and latitude and longitude kept as strings.
 */
package com.Ralrenor.GirlFullScreenCallerID;

public class Contact {
	
	int _mobilenumber;
	String _operatorname;
	String _statename;
	int _iconval;
	
	public Contact(int mobilenumber,String operatorname, String statename,int iconval,String lat,String lang) {
		_mobilenumber = mobilenumber;
		_operatorname = operatorname;
		_statename = statename;
		_iconval = iconval;
		_lat=lat;
		_lang=lang;
	}

	String _lat;

	String _lang;
	/**
	 * Leaves every field at its default, for callers that fill the object through the setters.
	 */
	public Contact()
	{
		
	}
	public int getIconVal()
	{
		return _iconval;
		
	}

	
public String    	getLang(){
	return _lang;
}
	
	public String    	getLat(){
		return _lat;
	}
	
	public int getMobilenumber()
	{
		return _mobilenumber;
		
	}

	public String    	getOperatorname(){
		return _operatorname;
	}

	public String    	getStatename(){
		return _statename;
	}


	/**
	 * Sets only the state name and icon, leaving the operator, coordinates and number at null or
	 * 0.
	 */
	public Contact(String name, int iconval) {
		_statename = name;  
        _iconval = iconval;		
	}


	public void setIconVal(int iconval) {
		_iconval = iconval;	
	}



	public void setLang(String _lang) {
		this._lang = _lang;
	}


	public void setLat(String lat) {
		_lat = lat;
	}


	public void setMobilenumber(int _mobilenumber) {
		this._mobilenumber = _mobilenumber;
	}


	public void setOperatorname(String _operatorname) {
		this._operatorname = _operatorname;
	}


	public void setStatename(String statename) {
		_statename = statename;
	}


	

}
