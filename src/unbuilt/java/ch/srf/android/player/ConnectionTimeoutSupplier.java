/*
 * Acts as a zero-argument callback whose behaviour is fixed by kind at construction: kinds 0 and 1
 * pass the flag and wrapped callback to the skip-back or skip-forward helper and return its
 * result. Kind 2 builds a connection-timeout report from both pools of the held source and hands
 * it to PreferenceStore.throwSqlException with code 5.
 */
package ch.srf.android.player;

import android.database.SQLException;

import core.Unit;

import functions.ActionCallback;

import storage.PreferenceStore;

public final class ConnectionTimeoutSupplier implements ActionCallback
{
	/**
	 * Chosen once by a constructor and read on every invoke to pick the branch.
	 */
	public final int kind;
	public final Object source;
	public final boolean readerFlag;
	
	/**
	 * Only kinds 0 and 1 fit this constructor, because the default branch casts source to the pool
	 * type.
	 */
	public  ConnectionTimeoutSupplier( boolean readerFlag, ActionCallback source, int kind  )
	{
		this.kind = kind;
		this.readerFlag = readerFlag;
		this.source = source;
	}

	/**
	 * Always yields kind 2, so invoke takes the report branch.
	 */
	public  ConnectionTimeoutSupplier( androidx.room.coroutines.d_2 source, boolean readerFlag )
	{
		this.kind = 2;
		this.source = source;
		this.readerFlag = readerFlag;
	}

	@Override
	public final Object invoke()
	{
		boolean isReader = readerFlag;
		Object source = this.source;
		
		switch( kind )
		{
			case 0: return PlayPauseSkipKt.invokeSkipBackIfEnabled( isReader, (ActionCallback)source );
			case 1: return PlayPauseSkipKt.invokeSkipForwardIfEnabled( isReader, (ActionCallback)source );
			
			default:
				
				// The message always lists the writer pool before the reader pool, whichever one
				// timed out.
				String poolName = isReader ? "reader" : "writer";
				StringBuilder builder = new StringBuilder();
				
				// With readerFlag true this reads "Timed out attempting to acquire a reader
				// connection."
				builder.append( "Timed out attempting to acquire a " + poolName + " connection." );
			    builder.append( "\n\nWriter pool:\n" );
			    ((androidx.room.coroutines.d_2)source).b.d( builder );
			    builder.append( "Reader pool:" ).append( '\n' );
			    ((androidx.room.coroutines.d_2)source).a.d( builder );
			    
				try
				{
			    	PreferenceStore.throwSqlException( 5, builder.toString() );
			    }
			    
				catch ( SQLException e )
				{
					throw e;
				}
		    
				// Reached only when throwSqlException returns without throwing.
				return Unit.INSTANCE;
		}
	}
}
