/*
 * Holds a license expiry as days since 1970, its hex form of at least six digits, and the days
 * left until it runs out. "Today" is taken from myApplication.getServerDate. When the server date
 * or the expiry is missing, the days left are -1, which means unknown.
 */
package com.jaldatix.idealair;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PebbleLicenseModel 
{
	private int totalDays;
	private int daysTillExpires;
	private String hexString;
	
	// Heatpump "TEST" uses a hard coded license expiry instead of the stored blinkup date
	public PebbleLicenseModel( String heatpump )
	{
		totalDays = -1;
		daysTillExpires = -1;
		hexString = "";
		
		// "TEST" uses a fixed day count; any other heatpump uses its stored blinkup date.
		if( heatpump.equals( "TEST" ) )
		{
			totalDays = 17100;
			hexString = intToHexStr(totalDays);
			daysTillExpires = daysBeforeLicenseExpires();
		}
		else
		{
			totalDays = myApplication.getBlinkupDate( heatpump );
			hexString = intToHexStr(totalDays);
			daysTillExpires = daysBeforeLicenseExpires();
		}
		
		

	}

	public int getTotalDays()
	{
		return totalDays;
	}
	public int getDaysTillExpires() 
	{
		// Recomputes while the value is still -1, for example when the server date was unavailable
		// at construction.
		if( daysTillExpires == -1 )  daysTillExpires = daysBeforeLicenseExpires();
		return  daysTillExpires;
	}
	
	public String getHexString() 
	{
		return  hexString;
	}
	
	public int addDaysToLicense( int daysToAdd )
	{
		// Extends from today if the license has already run out. Example: total 100, today 150,
		// adding 30 gives 180, not 130.
		if( totalDays < getDaysSince1970() ) totalDays = getDaysSince1970() ;
		
		this.totalDays += daysToAdd;
		hexString = intToHexStr(totalDays);
		daysTillExpires = daysBeforeLicenseExpires();
		
		return totalDays;
	}
	
	public boolean isExpired()
	{
		// Only a computed 0 counts as expired; -1 (unknown) returns false.
		if( daysTillExpires == 0 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private String intToHexStr( int intValue )
	{
		String hexStr = Integer.toHexString( intValue );
		
		int pad = 0;
		// Left-pads to six digits, so 255 becomes "0000ff". Longer hex strings are left as they
		// are.
		while( hexStr.length() < 6 )
		{
			pad = pad + 1;
			hexStr = "0" + hexStr;
		}
		return hexStr;
	}
	
	private int daysBeforeLicenseExpires()
    {       
    	int daysTillExpired = -1;
    	
    	// A total of 0, or no server date, leaves the result at -1.
    	if( totalDays != 0 )
    	{
    		int daysSince1970 = getDaysSince1970();
    		
    		if( daysSince1970 != 0 )
    		{
	    		if( totalDays <= daysSince1970 )
	    		{
	    			daysTillExpired = 0;
	    		}
	    		else
	    		{
	    			// Example: total 200 and today 150 give 50 days left.
	    			daysTillExpired = totalDays - daysSince1970;
	    		}
    		}
    	}	    
    	

        return daysTillExpired;
    }
	
	private int getDaysSince1970()
    {
		int daysSince1970 = 0;

        Date now = myApplication.getServerDate();

        if( now != null)
        {
        	
	    	Calendar startDate = new GregorianCalendar( 1970,0,1);
	        // The calendar is moved to the epoch, so the subtracted term is 0 and the result is
	        // whole UTC days since 1970 of the server time.
	        startDate.setTimeInMillis(0);
	        
	        daysSince1970 = (int) (now.getTime() / (1000 * 60 * 60 * 24)) - (int) (startDate.getTimeInMillis() / (1000 * 60 * 60 * 24));
	 
        }
        
        return daysSince1970;
    }
	
}
