/*
 * Prints a fixed greeting to standard output when run and performs no license work.
 */
package com.welnobex.lmverifier;

public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
