/*
 * Holder for one list entry; toString yields the display name, so string conversions of an entry
 * show its name.
 */
package apps.dev.bdjobsites;

public class ItemClass{
	
	public String Name;
	public String ImageName;
	public String Link;
	
	
	public ItemClass(){
		Name = "";
		ImageName = "";
		Link = "";
	}
	public ItemClass(String name, String imageName, String link){
		Name = name;
		ImageName=imageName;
		Link = link;
	}
	
	@Override
	public String toString(){
		return Name;		
	}
}
