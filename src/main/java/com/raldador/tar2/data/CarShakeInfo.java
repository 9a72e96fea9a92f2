/*
 * Loads shake records from a data resource into parallel arrays, one index per record: start and
 * end distance, x and z shake strings, time, and type id.
 */
package com.raldador.tar2.data;

import com.raldador.tools.XDReader;

public class CarShakeInfo {
	public float start_dis[];	
	public float end_dis[];	
	public String x_shake[];
	public String z_shake[];
	public float time[];
	public int type_id[];
	public CarShakeInfo(String res){
		XDReader reader = XDReader.create(res);
		int size = reader.getRecordCount();
		start_dis = new float[size];
		end_dis = new float[size];
		x_shake = new String[size];
		z_shake = new String[size];
		time = new float[size];
		type_id = new int[size];
		
		for(int i = 0; i < size; i++){
			// The leading int of each record is read and discarded. The read order must match the
			// record layout.
			reader.readInt();
			start_dis[i] = reader.readFloat();
			end_dis[i] = reader.readFloat();
			x_shake[i] =  reader.readString();
			z_shake[i] = reader.readString();
			time[i] = reader.readFloat();
			type_id[i] = reader.readInt();
		}
		reader.close();
	}
	
}
