/*
 * Holds the plate number and plate type views of one PlateAdapter row; both stay null until
 * getView sets them.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.widget.TextView;

class PlateViewHolder{
	   final PlateAdapter adapter;
	   TextView plateNumber;
	   TextView plateType;

	   PlateViewHolder(PlateAdapter adapter) {
		   this.adapter = adapter;
		   plateNumber = null;
		   plateType = null;
	   }
}
