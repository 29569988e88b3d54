/*
 * Pairs the account part and the server part of a login reply. The server part is held in
 * server_info but exposed through getServerModel and setServerModel, so field-based mapping such
 * as Gson sees server_info.
 */
package flix.pro.player.models;

public class LoginResponse {

    private LoginModel user_info;
    private ServerModel server_info;

    public ServerModel getServerModel() {
        return server_info;
    }

    public LoginModel getUser_info() {
        return user_info;
    }

    public void setServerModel(ServerModel serverModel) {
        this.server_info = serverModel;
    }

    public void setUser_info(LoginModel user_info) {
        this.user_info = user_info;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "user_info=" + user_info +
                "'server_info=" + server_info +
                '}';
    }
}
