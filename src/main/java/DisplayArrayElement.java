/**
 * Fixed-size slot array that is filled first-free and read back through a moving pointer. set
 * places an object in the lowest empty slot, get returns slots in index order while advancing the
 * pointer, and get(int) reads any slot without moving it. reset discards all objects and rewinds
 * the pointer.
 */
public class DisplayArrayElement
{	
	private boolean dae_valid = false;
	private static final int MAX_DEF = 1;
	private Object dae_array[];
	private int dae_ptr;
	private int dae_max = MAX_DEF;

//==========================================
public DisplayArrayElement() { this(MAX_DEF); }

//==========================================
public DisplayArrayElement(int max_elements)
{
 dae_max = max_elements;
 reset();	
}

//==========================================
public void reset_ptr(){ dae_ptr = 0; }

//==========================================
public void reset()
{
 dae_array = new Object[dae_max];
 dae_valid = true;
 reset_ptr();	
}

//==========================================
// Store the object in the first empty slot
public boolean set(Object src_object)
{
 if(src_object==null) return(false);
 // With capacity 3 and slots 0 and 1 filled, the object lands in slot 2; a fourth call returns
 // false.
 for(int i=0; i<dae_max; i++)
    if(dae_array[i]==null) {dae_array[i]=src_object; return(true);}
 return(false);
}
//==========================================
public Object get()
{
 Object obj=null;
 // Past the last slot this returns null without advancing; empty slots also yield null.
 if(dae_ptr<dae_max) {obj=dae_array[dae_ptr]; dae_ptr++;} 
 return(obj);
}

//==========================================
// Do not alter pointer
public Object get(int idx)
{
 Object obj=null;
 if(idx<dae_max) {obj=dae_array[idx];} 
 return(obj);
}


//==========================================
public void Debug()
{
 HUtil.status(" Display Array Element:");
 HUtil.status(" dae_valid:"+dae_valid);
 HUtil.status(" dae_max:"+dae_max);
 if(!dae_valid) return;
 int i=0;
 for(i=0; i<dae_max; i++)
   HUtil.status("dae_element("+i+"):"+dae_array[i]);
}

}
