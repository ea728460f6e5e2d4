/*
 * Serializable set of six public string lists, one per category name. The constructor fills each
 * with an empty list, so callers can add entries without null checks, though any field can be
 * replaced from outside.
 */
package app.drararen;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializableCategories implements Serializable {
	private static final long serialVersionUID = -6839171458881778885L;

	public SerializableCategories(){
		games=new ArrayList<String>();
		tools=new ArrayList<String>();
		entertainment=new ArrayList<String>();
		personlization=new ArrayList<String>();
		communication=new ArrayList<String>();
		internet=new ArrayList<String>();
	}

	public ArrayList<String> games;
	public ArrayList<String> tools;
	public ArrayList<String> entertainment;
	public ArrayList<String> personlization;
	public ArrayList<String> communication;
	public ArrayList<String> internet;
}
