/* Stand-in for the China Mobile billing SDK's native library "megjb": the app only loads it. */
