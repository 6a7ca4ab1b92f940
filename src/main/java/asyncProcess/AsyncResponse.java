package asyncProcess;

/**
 * Callback de las tareas asincronas: processFinish recibe el JSON de resultado de la tarea.
 */
public interface AsyncResponse {
	void processFinish(String output);

	void processUpdate(int output);

	void processStringCallBack(String output);
}
